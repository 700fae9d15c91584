package unnamed;

public class FusionIdHolder {
    /**
     * A primitive int, so fusionId is 0 until assigned.
     */
    @no
    @nq(a = "fusionid")
    public int fusionId;
}
