package unnamed;

public final class TsClient extends TsItem {
    @no
    @nq(a = "name")
    public String name;

    /**
     * Shows only name, so a null name prints as FNPTsClient{null}.
     */
    @Override
    public final String toString() {
        return "FNPTsClient{" + name + '}';
    }

}
