/*
 * A Volley ParseError with a public payload slot; neither constructor sets it, so it stays null
 * until a caller fills it.
 */
package unnamed;

import com.android.volley.ParseError;

/**
 * Exception indicating that the source of the data was determined to have a parsing error.
 */
public final class ParseFailure extends ParseError {

    public Object payload;

    public ParseFailure() {
    }

    public ParseFailure(Throwable reason) {
        super(reason);
    }
}
