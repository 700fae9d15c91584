/*
 * A Volley error that may carry an ApiResponse with a numeric code and extra data. getCode reports
 * that code, or -1 when no ApiResponse was given. getLocalizedMessage turns a known code into a
 * string resource read through the current MainActivity and appends the keys of a Map found in the
 * response data. Without a code or a current activity, the plain exception message is used.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;

import java.util.Map;
import java.util.Set;

/**
 * Network error that can carry the error info of an API response.
 */
public final class FusionError extends VolleyError
{
    /**
     * Stays null for every constructor except the one taking an ApiResponse.
     */
    private ApiResponse errorInfo=null;

    public FusionError(){};

    public FusionError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public FusionError(String exceptionMessage, ApiResponse body) {
        super(exceptionMessage);
        errorInfo = body;
    }

    /**
     * Wraps another Throwable; by Java's Throwable rules the message then comes from the cause's
     * toString.
     */
    public FusionError(Throwable reason) {
        super(reason);
    }

    /**
     * -1 doubles as the "no code" marker, so an ApiResponse whose code is itself -1 is treated
     * like having none.
     */
    public final int getCode(){
        if(errorInfo!=null){
            return errorInfo.code;
        }else{
            return -1;
        }
    }

    public final String getLocalizedMessage() {

        // The activity serves as the Context for the resource lookup; it is null when no
        // MainActivity is current.
        Context context = MainActivity.getCurrentInstance();
        String codeMessage;
        int errorCode = getCode();

        if (errorCode != -1 && context != null) {
            // Map the API error code to its localized text
            switch (errorCode) {
                case 100: codeMessage = context.getString(2131099749); break;
                case 200: codeMessage = context.getString(2131099755); break;
                case 201: codeMessage = context.getString(2131099759); break;
                case 300: codeMessage = context.getString(2131099760); break;
                case 301: codeMessage = context.getString(2131099762); break;
                case 302: codeMessage = context.getString(2131099763); break;
                case 310: codeMessage = context.getString(2131099764); break;
                case 311: codeMessage = context.getString(2131099765); break;
                case 312: codeMessage = context.getString(2131099766); break;
                case 313: codeMessage = context.getString(2131099767); break;
                case 314: codeMessage = context.getString(2131099768); break;
                case 315: codeMessage = context.getString(2131099769); break;
                case 316: codeMessage = context.getString(2131099770); break;
                case 400: codeMessage = context.getString(2131099771); break;
                case 401: codeMessage = context.getString(2131099773); break;
                case 402: codeMessage = context.getString(2131099774); break;
                case 403: codeMessage = context.getString(2131099775); break;
                case 404: codeMessage = context.getString(2131099776); break;
                case 500: codeMessage = context.getString(2131099780); break;
                case 504: codeMessage = context.getString(2131099781); break;
                case 505: codeMessage = context.getString(2131099782); break;
                case 506: codeMessage = context.getString(2131099783); break;
                case 507: codeMessage = context.getString(2131099784); break;
                case 601: codeMessage = context.getString(2131099786); break;
                case 901: codeMessage = context.getString(2131099787); break;
                case 902: codeMessage = context.getString(2131099788); break;
                case 903: codeMessage = context.getString(2131099789); break;
                case 904: codeMessage = context.getString(2131099790); break;
                case 1101: codeMessage = context.getString(2131099750); break;
                case 1102: codeMessage = context.getString(2131099751); break;
                case 1103: codeMessage = context.getString(2131099752); break;
                case 1104: codeMessage = context.getString(2131099753); break;
                case 1105: codeMessage = context.getString(2131099754); break;
                case 2001: codeMessage = context.getString(2131099756); break;
                case 2002: codeMessage = context.getString(2131099757); break;
                case 2003: codeMessage = context.getString(2131099758); break;
                case 3001: codeMessage = context.getString(2131099761); break;
                case 4001: codeMessage = context.getString(2131099772); break;
                case 4101: codeMessage = context.getString(2131099777); break;
                case 4102: codeMessage = context.getString(2131099778); break;
                case 4111: codeMessage = context.getString(2131099779); break;

                default: codeMessage = super.getLocalizedMessage(); break;
            }
            // Append the keys of the error data map
            if (this.errorInfo.data != null) {
                if(this.errorInfo.data instanceof Map){
                    Set keys = ((Map) this.errorInfo.data).keySet();
                    if(!keys.isEmpty()) {
                        for (Object key : keys) {
                            codeMessage += " [" + key.toString() + "]";
                        }
                    }
                }
            }


        } else {
            // Covers code -1 and a missing activity; for the Throwable constructor this is the
            // cause's description.
            codeMessage = super.getLocalizedMessage();
        }

        return codeMessage;
    }
}
