package unnamed;

/**
 * type starts as a non-null string, while id and parentId default to 0.
 */
public class TsItem {
    public int id;
    public int parentId;
    @no
    @nq(a = "type")
    public String type = "";
}
