package unnamed;

public final class ApiResponse {
    /**
     * code is a primitive int, so it reads 0 until assigned. data is typed only as Object.
     */
    @no
    @nq(a = "code")
    public int code;

    @no
    @nq(a = "message")
    public String message;

    @no
    @nq(a = "data")
    public Object data;
}
