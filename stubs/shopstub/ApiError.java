// Stand-in for the shop backend (which can't be had): a non-success answer; ShopServer sends it as
// {"code": code, "message": message}.
package shopstub;

public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
