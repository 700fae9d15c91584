package unnamed;

import java.util.List;

/**
 * The boxed flags and both child lists have no initial value, so each is null until assigned.
 */
public class TsChannel extends TsItem {
    @no
    @nq(a = "name")
    public String name;
    @no
    @nq(a = "isdefault")
    public Boolean isDefault;

    @no
    @nq(a = "needspassword")
    public Boolean needsPassword;

    @no
    @nq(a = "childChannel")
    public List<TsChannel> childChannels;

    @no
    @nq(a = "childClient")
    public List<TsClient> childClients;


    @Override
    public String toString() {
        return "FNPTsChannel{" +
                name +
                '}';
    }

}
