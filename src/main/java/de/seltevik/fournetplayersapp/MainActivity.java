/*
 * Hosts the app's fragments and acts as its shared network error handler, keeping a static
 * reference to the last created instance for static helpers and dialogs. On a fresh start it sets
 * up the image loader and checks the user session with the server. Popping fragments back to the
 * root repeats that session check. Failed requests reach handleError, which reports parse and
 * server errors to the server, holds requests while offline, and opens a login form for session
 * errors 300 or 301. Starting the activity checks for a newer app version at most once a day, and
 * stopping it sends a log report.
 */
package de.seltevik.fournetplayersapp;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

import de.seltevik.fournetplayersapp.model.server.FNPMusicBot;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import unnamed.ActivityCallback;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppVersionResponseListener;
import unnamed.ChatSupportClickListener;
import unnamed.EmailSupportClickListener;
import unnamed.EmptyClickListener;
import unnamed.ErrorListener;
import unnamed.FallbackErrorHandler;
import unnamed.FusionError;
import unnamed.ListResponseHandler;
import unnamed.LoggingResponseHandler;
import unnamed.LoginListener;
import unnamed.NetworkErrorHandler;
import unnamed.ParseErrorCallback;
import unnamed.ParseFailure;
import unnamed.PhoneSupportClickListener;
import unnamed.StopReportCallback;
import unnamed.SupportChoiceClickListener;
import unnamed.TicketSupportClickListener;
import unnamed.TwoFieldDialogFragment;
import unnamed.VersionCheckErrorListener;
import unnamed.VersionCheckListener;
import unnamed.VolleyRequestFactory;

/*
 * The base activity of the app
 */
public class MainActivity extends AppCompatActivity implements NetworkErrorHandler {
    public static final String logTag = MainActivity.class.getSimpleName();

    /**
     * Set in onCreate and not cleared anywhere here, so it stays null until the first onCreate and
     * then refers to the most recently created activity.
     */
    private static MainActivity instance = null;


    private AlertDialog pendingDialog;

    /**
     * Static accessor for the instance field of the given activity; nothing in this class reads or
     * writes pendingDialog itself.
     */
    public static AlertDialog getPendingDialog( MainActivity activity ) {
        return activity.pendingDialog;
    }

    /**
     * Returns the dialog it just stored, so a caller can assign and use it in one expression.
     */
    public static AlertDialog setPendingDialog( MainActivity activity, AlertDialog pendingDialog ) {
        return activity.pendingDialog = pendingDialog;
    }

    /**
     * Shows a two button AlertDialog with a single choice list
     */
    public static void showChoiceDialog(Context context, final String clientId) {
        String title = context.getString( R.string.free_trial_error );
        String no = context.getString( R.string.no );
        String yes = context.getString( R.string.yes_write_us_email );
        String[] choices = {context.getString( R.string.online ), context.getString( R.string.offline )};

        // The builder takes its context from the static instance rather than the context argument,
        // so MainActivity must already have been created or the builder gets null.
        AlertDialog.Builder builder = new AlertDialog.Builder( getInstance() );
        /* title */builder.setTitle( title );
        /* choices */builder.setSingleChoiceItems( choices, 0, new SupportChoiceClickListener() );
        /* yes button */ builder.setPositiveButton( yes, new EmailSupportClickListener( context, clientId ) );
        /* no button */  builder.setNegativeButton( no, new EmptyClickListener() );
        builder.create().show();
    }

    /**
     * Created lazily by getErrorDialog and reused after that, so at most one network error dialog
     * exists per activity; onDestroy dismisses it.
     */
    AlertDialog errorDialog;

    private long lastBackPressTime = 0;
    /**
     * Window in milliseconds within which a second back press at the root is passed on to the
     * default back handling; see onBackPressed.
     */
    private final long backPressInterval = 5000;


    private final long releaseTimestamp = 1461858510000L; // 2016-04-28

    private List<Request> pendingRequests = new ArrayList<Request>(); // requests held back until the user signs in

    public List<Request> offlineRequests = new ArrayList<Request>(); // requests held back while there is no connection

    public static final String TRACKED_NAME = "Start";


    /**
     * Stores the current time under the key that onStart reads to throttle version checks to one
     * per 24 hours; apply() writes to disk asynchronously.
     */
    public static void saveLastUpdateCheck( MainActivity activity ) {
        long pTime = System.currentTimeMillis();

        SharedPreferences storage = activity.getSharedPreferences( "FournetStorage", Context.MODE_PRIVATE );
        SharedPreferences.Editor edit = storage.edit();

        edit.putLong( "last_checked_for_update", pTime );

        edit.apply();
    }

    /**
     * Returns the live list, not a copy, so callers see and change the requests handleError holds
     * back for login.
     */
    public static List getPendingRequests( final MainActivity activity ) {
        return activity.pendingRequests;
    }


    /**
     * Returns Instance of this activity
     *
     * @return
     */
    public static MainActivity getInstance() {

        return instance;
    }

    /**
     * Same field as getInstance.
     */
    public static MainActivity getCurrentInstance() {
        return instance;
    }


    /**
     * Sends a GET to the session-check endpoint with this class's headers and FNPMusicBot as the
     * response type. Errors go to a listener built by the ApiClient with codes 300 and 301.
     */
    private void verifySession() {

        ApiClient apiClient = ApiClient.getInstance( this );

        ActivityCallback callback = new ActivityCallback( this );

        ErrorListener errorListener;
        if( Boolean.valueOf( true ) ) {
            errorListener = apiClient.buildErrorListener( callback, new int[]{ 300, 301 } );
        }
        else {
            errorListener = new FallbackErrorHandler(apiClient, callback);
        }


        final String url = ApiClient.buildUrl("fusionuser", "checksid");

        // The request is built first so its cache key is known before the cached entry is
        // invalidated below.
        final Request request = new VolleyRequestFactory<>().get( url, apiClient.buildHeaders(MainActivity.class),
                FNPMusicBot.class, new ListResponseHandler(apiClient, callback), errorListener);


        // drop any cached response so the session is checked against the server
        apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);

        apiClient.enqueue(request);
    }

    /**
     * Reads the back stack count once and then pops entries from the top down, each by its id with
     * POP_BACK_STACK_INCLUSIVE. The session is then checked again, as onBackPressed does when it
     * pops the last entry.
     */
    public final void popAllFragments() {
        FragmentManager fragmentManager = this.getFragmentManager();

        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if( backStackEntryCount > 0 ) {
            for( int i = backStackEntryCount - 1; i >= 0; i-- ) {
                FragmentManager.BackStackEntry backStackEntryAt = fragmentManager.getBackStackEntryAt( i );
                fragmentManager.popBackStack( backStackEntryAt.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE );
            }
        }

        verifySession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // errorDialog exists only if getErrorDialog was called, so it may still be null here.
        if( null != errorDialog ) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before any static helper that calls getInstance, such as showChoiceDialog or
        // setupSupportButtons.
        MainActivity.instance = this;

        // savedInstanceState is null only on a fresh start, so image loader setup and the first
        // session check are skipped when the activity is recreated, for example after rotation.
        if( null == savedInstanceState ) {

            // Images are cached on disk with no size limit in the app's cache directory. The true
            // argument prefers external storage when it is available.
            final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder( this ).diskCache( new UnlimitedDiskCache( StorageUtils.getCacheDirectory( this, true ) ) ).threadPriority( ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY ).build();


            ImageLoader.getInstance().init(config);


            verifySession();
        }
    }

    @Override
    protected void onStop() {
        /*
         * Only tell the server if the app is exiting itself, not because of
         * configuration changes.
         */
        if (!this.isChangingConfigurations()) {
            try {
                // Any exception is logged rather than rethrown, so a failed report never prevents
                // super.onStop from running below.
                ApiClient.getInstance(MainActivity.this).sendLogReport( new StopReportCallback(MainActivity.this), MainActivity.class, "background" );
            }
            catch( Exception exc ) {
                Log.e( logTag, "failed to inform Server:" + exc );
            }
        }

        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads the timestamp written by saveLastUpdateCheck; if the key is missing, lastChecked
        // stays 0 and the check always runs.
        SharedPreferences storage = this.getSharedPreferences( "FournetStorage", Context.MODE_PRIVATE );
        long lastChecked = 0;
        if( storage.contains( "last_checked_for_update" ) ) {
            lastChecked = storage.getLong( "last_checked_for_update", 0 );
            // 1000*60*60*24 = 86,400,000 ms, which fits in an int. A check done 23 hours ago is
            // newer than now minus one day, so the method returns without checking.
            if( lastChecked > System.currentTimeMillis() - 1000 * 60 * 60 * 24 ) {
                return;
            }
        }

        final ApiClient apiClient = ApiClient.getInstance( this );

        VersionCheckListener listener = new VersionCheckListener( this );
        VersionCheckErrorListener errorListener = new VersionCheckErrorListener( this );

        // One of two version lookup URLs is chosen from the ApiClient's device check. The two
        // differ only in the platform path segment.
        String url = apiClient.isAmazonDevice()
                ? "http://app.vendor.example/services/app/data.php/getAppVersion/fire/4NetPlayers%20Server%20Manager/"
                : "http://app.vendor.example/services/app/data.php/getAppVersion/android/4NetPlayers%20Server%20Manager/";

        // The JSON response goes to AppVersionResponseListener, which wraps the
        // VersionCheckListener; failures go to VersionCheckErrorListener.
        apiClient.enqueue( new JsonObjectRequest( Request.Method.GET, url, new AppVersionResponseListener(apiClient, listener), errorListener ) );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_main, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if( id == R.id.action_settings ) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Records whether the press was consumed here. If it stays false, the default back
        // handling runs at the end.
        boolean pop = false;

        FragmentManager fm = this.getFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();

        // With more than one entry, one fragment is popped and nothing else happens.
        if( backStackEntryCount > 1 ) {
            fm.popBackStack();
            pop = true;
        } else if( backStackEntryCount == 1 ) {
            fm.popBackStack();
            pop = true;

            verifySession();

            final long now = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always takes this branch. It
            // records the time and shows a hint toast. Example: a press at t and another at t+3000
            // while one entry is still counted goes to the else branch. The time is reset and pop
            // becomes false, so super.onBackPressed runs.
            if( ( now - backPressInterval ) >= lastBackPressTime ) {
                lastBackPressTime = now;

                Toast.makeText( this, "App beenden bitte erneut back drücken", Toast.LENGTH_SHORT ).show();
            } else {
                lastBackPressTime = 0;
                pop = false;
            }
        }

        if( !pop ) {
            super.onBackPressed();
        }
    }


    /**
     * Keeps the first and last characters and replaces every character between them with '*':
     * "secret" becomes "s****t". Null and strings of length 0 to 2 are returned unchanged, for
     * example "ab" stays "ab".
     */
    public static String maskMiddle(final String text) {

        if( null == text || text.length() <= 2 ) {
            return text;
        }

        char[] chars = text.toCharArray();

        for( int i = 1; i < chars.length - 1; i++ ) {
            chars[i] = '*';
        }

        return new String( chars );
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Builds a title, warning icon and message dialog only on the first call and caches it, so
     * repeated no-connection errors reuse one dialog.
     */
    public final AlertDialog getErrorDialog() {

        if( null != errorDialog ) {
            return errorDialog;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.server_network_error_no_reply);
        String msg = getString(R.string.server_network__error_try_again_later);

        /* title */ builder.setTitle(title);
        /* icon */ builder.setIcon(R.drawable.ic_warning);
        /* msg */ builder.setMessage( msg );

        errorDialog = builder.create();

        return errorDialog;
    }

    @Override
    public final boolean handleError( final FusionError error, final Request request, final ApiClient apiClient, final Set<Integer> ignoredCodes ) {
        Log.e( logTag, " Error:" + error + " " + error.getCode() + " request:" + request);

        if( null != ignoredCodes ) {
            Log.e( logTag, " Ignored Error Codes:" + ignoredCodes );
        }


        // For parse and server errors, an ApiResponse is built from the request's URL plus either
        // the unparsed payload (code -1) or the server's body and HTTP status. The request headers
        // are attached, and the result is posted to the report endpoint.
        if( ( error.getCause() instanceof ParseError) || ( error.getCause() instanceof ServerError ) ) {
            Log.e( logTag, "--Handling Parse Error--: " + error + "Request:" + request );

            ApiResponse apiResponse = new ApiResponse();
            apiResponse.message = request.getOriginUrl();

            try {
                if( ( error.getCause() instanceof ParseFailure ) ) {
                    final ParseFailure parseFailure = (ParseFailure) error.getCause();
                    final String payload = (String) parseFailure.payload;

                    apiResponse.message += " " + payload;
                    apiResponse.code = -1;
                }
                else if( error.getCause() instanceof ServerError ) {
                    ServerError cause = (ServerError) error.getCause();

                    // The body bytes are decoded with the charset named in the response headers; a
                    // missing networkResponse ends in the NullPointerException caught below.
                    apiResponse.message += " " + new String( cause.networkResponse.data,
                            HttpHeaderParser.parseCharset(cause.networkResponse.headers) );
                    apiResponse.code = cause.networkResponse.statusCode;
                }

            } catch( UnsupportedEncodingException | NullPointerException exc ) {
                // swallow
                Log.e( logTag, "can't add error msg to cause because of Exception:" + exc );
            }


            try {
                Map<String, String> headers = request.getHeaders();

                apiResponse.data = headers;
            } catch( AuthFailureError authFailureError ) {
                // swallow
                Log.e( logTag, "--Handling Parse Error--: Exception: " + authFailureError );
            }

            // build callback
            ParseErrorCallback callback = new ParseErrorCallback( this );

            // repost the error to the server
            String url = ApiClient.buildUrl("report");
            Map<String, String> params = apiClient.buildHeaders( null );
            // Report failures go to a FallbackErrorHandler with a ParseErrorCallback; the report
            // itself is only logged on success.
            apiClient.enqueue( new VolleyRequestFactory().postWithBody( url, apiResponse, params, new LoggingResponseHandler( apiClient ), new FallbackErrorHandler( apiClient, callback) ));

        }

        if( error.getCode() == 200 ) {
            if( null != ignoredCodes && ignoredCodes.contains( 200 ) ) {
                /* do nothing */
            }
        }


        // A request that failed for lack of connection is stored in offlineRequests, and the
        // shared error dialog is shown unless it is already visible.
        if( error.getCause() instanceof NoConnectionError ) {
            if( null == request ) {
                Log.e( logTag,"Can't add Request to the Request List because. Request is null. Aborting" );
                return false;
            }

            Log.e( logTag ,"No connection found! Inform user and hold the requests. List Size: " + offlineRequests.size() + " Add Request:" + request);
            offlineRequests.add( request );

            if( ! getErrorDialog().isShowing() ) {
                getErrorDialog().show();
            }
        }


        // ignore verification if it has been set to the error
        boolean verify301 = false;
        // A code triggers login only when ignoredCodes is non-null and does not contain it. With a
        // null set both flags stay false, so 300 and 301 are not treated as session errors.
        // Example: ignoredCodes {300} with error code 301 sets verify301 and leads to the login
        // form.
        if( null != ignoredCodes && ! ignoredCodes.contains( 301 ) ) {
            verify301 = true;
        }

        boolean verify300 = false;
        if( null != ignoredCodes && ! ignoredCodes.contains( 300 ) ) {
           verify300 = true;
        }

        if( (error.getCode() == 301 && verify301 ) ||
                (error.getCode() == 300 && verify300 )
                ) {

            // Only the first queued request opens the login form. Requests failing while the list
            // is non-empty just join it, so only one form is opened while requests are waiting.
            if( ! pendingRequests.isEmpty() ) {
                pendingRequests.add( request );

            } else {
                pendingRequests.add( request );

                TwoFieldDialogFragment loginDialog = new TwoFieldDialogFragment();
                // LoginListener gets this activity, presumably to act on pendingRequests after
                // sign-in.
                loginDialog.listener = new LoginListener(this);

                loginDialog.show(this.getFragmentManager(), "Login Form");
            }

            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Adds Actionlisteners to the Support Buttons
     */
    public static void setupSupportButtons( View rootView, Context context ) {
        if( null == rootView || null == context ) {
            Log.e( logTag, "Parameters not set. Aborting configuring Support Buttons" );
            return;
        }

        // The locale comes from the static instance, not the context argument, so MainActivity
        // must have been created. Any locale not starting with "de", such as "en_US", hides the
        // call and ticket texts.
        String language = MainActivity.getInstance().getResources().getConfiguration().locale.toString();
        if( !language.startsWith( "de" ) ) {
            // hide buttons if language is not de
            View viewById = rootView.findViewById( R.id.textSupportCall );
            if( null != viewById ) {
                viewById.setVisibility( View.INVISIBLE );
            }


            viewById = rootView.findViewById( R.id.textSupportTickets );
            if( null != viewById ) {
                viewById.setVisibility( View.INVISIBLE );
            }
        }


        boolean supportAvailable = false;

        ImageButton supportChatButton = (ImageButton) rootView.findViewById(R.id.imageSupportChat);
        ImageButton supportCallButton = (ImageButton) rootView.findViewById(R.id.imageSupportCall);
        ImageButton supportTicketButton = (ImageButton) rootView.findViewById(R.id.imageSupportTickets);

        if( null == supportChatButton || null == supportCallButton || null == supportTicketButton) {
            Log.e( logTag, "Support Buttons not found. Aborting." );
            return;
        }

        // Hours are taken in the Europe/Berlin time zone regardless of the device's zone. Weekdays
        // count as available for hours 11 to 19, so 10:59 is not available, 19:30 is, and 20:00 is
        // not. Saturday and Sunday count for hours 13 and 14 only.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin"));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {

            case Calendar.SUNDAY:
            case Calendar.SATURDAY:
                supportAvailable = hour < 15 && hour > 12;
                break;
            case Calendar.MONDAY:
            case Calendar.TUESDAY:
            case Calendar.WEDNESDAY:
            case Calendar.THURSDAY:
            case Calendar.FRIDAY:
                supportAvailable = hour < 20 && hour > 10;
                break;
        }

        // Availability only changes the icons; all three buttons get click listeners below either
        // way.
        if( supportAvailable ) {
            supportCallButton.setImageResource(R.drawable.ic_support_call);
            supportTicketButton.setImageResource(R.drawable.ic_support_tickets);
        } else {
            // no support available
            supportCallButton.setImageResource(R.drawable.ic_support_call_unavailable);
            supportTicketButton.setImageResource(R.drawable.ic_support_tickets_unavailable);
        }

        supportChatButton.setOnClickListener( new ChatSupportClickListener( context ) );
        supportCallButton.setOnClickListener( new PhoneSupportClickListener( context ) );
        supportTicketButton.setOnClickListener( new TicketSupportClickListener( context ) );
    }

    /**
     * Static cache shared by all instances. If the lookup fails it stays null, and the next call
     * to getPackageInfo tries again.
     */
    static PackageInfo packageInfo = null;

    public final PackageInfo getPackageInfo() {
        if( packageInfo != null ) {
            return packageInfo;
        }
        else {
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exc) {
                Log.e(logTag, "App Data not found:" + exc);
            }

            // Returns null when the package could not be found, so callers must handle a null
            // result.
            return packageInfo;
        }
    }
}
