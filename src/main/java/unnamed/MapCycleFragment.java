/*
 * Shows a game server's map cycle as a list that can be sorted by dragging and pruned by removing
 * rows, and sends changes to the server. Each edit (add, drop, remove) calls scheduleSave(false),
 * which restarts a 10-second delay on the handler; onStop saves at once instead. saveMapCycle
 * compares the current list with a copy taken at creation and posts it only when they differ. The
 * menu either fetches the server's map pool into a picker dialog or opens a text dialog to add a
 * map by name.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import de.seltevik.fournetplayersapp.R;
import de.seltevik.fournetplayersapp.model.settings.FNPMapSetting;

import java.util.ArrayList;

public class MapCycleFragment extends Fragment {

    public static final String TRACKED_NAME = "GSMapcycleOverview";
    public static final String TAG = MapCycleFragment.class.getSimpleName();
    /**
     * Bundle keys: newInstance writes them and onCreate reads them.
     */
    private static final String MAP_CYCLE_PARCEL_KEY = "dynamicListView.stringList";
    private static final String GS_PARCEL_KEY = "dynamicListView.gsid";
    private int gsid;
    /**
     * Live list changed by every listener. The adapter is built on this same list, so an edit made
     * through either one shows in both.
     */
    ArrayList<FNPMapSetting> mapSettings;
    /**
     * Shallow clone made in onCreate that holds the same setting objects. saveMapCycle therefore
     * sees only changes in length, order or element equality.
     */
    private ArrayList<FNPMapSetting> originalSettings;
    MapSettingAdapter adapter;
    private DragSortListView.DropListener dropListener;
    private DragSortListView.RemoveListener removeListener;
    /**
     * May be null; when it is set, it is told after a successful save.
     */
    public MapCycleListener listener;
    Handler handler;
    /**
     * The one runnable that is posted and removed, so at most one delayed save is pending.
     */
    Runnable saveTask;

    public MapCycleFragment() {
        handler = new Handler();
        saveTask = new AutoSaveRunnable(this);
        dropListener = new DropListener(this);
        removeListener = new RemoveListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves right away on stop instead of waiting out the delay; saveMapCycle still skips the
        // request if nothing differs.
        this.scheduleSave(true);
    }

    public static MapCycleFragment newInstance(ArrayList<FNPMapSetting> maps, int gameServerId) {
        MapCycleFragment fragment = new MapCycleFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(MAP_CYCLE_PARCEL_KEY, maps);
        args.putInt(GS_PARCEL_KEY, gameServerId);
        fragment.setArguments(args);
        return fragment;
    }

    void scheduleSave(boolean isImmediate) {
        // Removing any pending save first makes each edit restart the wait. Edits at 0 s and 6 s
        // lead to a single save at 16 s.
        handler.removeCallbacks(this.saveTask);
        if (isImmediate) {
            this.saveMapCycle(this.mapSettings);
        } else {
            handler.postDelayed(this.saveTask, 10000L);
        }
    }

    void saveMapCycle(ArrayList<FNPMapSetting> tempMaplist) {
        // Starts true, so an empty list is always sent, whatever the original held.
        boolean hasChanges = true;
        if (!this.mapSettings.isEmpty()) {
            if (this.mapSettings.size() != this.originalSettings.size()) {
                StringBuilder builder = new StringBuilder("update Mapcycle. Array size is not the Same: Unchanged");
                builder.append(this.originalSettings.size())
                        .append(" changed")
                        .append(this.mapSettings.size());
            } else {
                // With equal lengths, entries are compared pairwise with equals, and the first
                // mismatch ends the loop; [A, B] against [B, A] differs at index 0.
                hasChanges = false;

                for (int i = 0; i < this.mapSettings.size(); ++i) {
                    FNPMapSetting setting = this.mapSettings.get(i);
                    FNPMapSetting oldSetting = this.originalSettings.get(i);
                    if (setting.equals(oldSetting)) continue;
                    hasChanges = true;
                    break;
                }
            }
        }

        if (hasChanges) {
            ApiClient apiClient = ApiClient.getInstance(this.getActivity());
            int id = this.gsid;
            // The callback keeps tempMaplist, so the listener receives exactly the list that was
            // posted.
            SaveMapCycleCallback callback = new SaveMapCycleCallback(this, tempMaplist);
            String url = ApiClient.buildUrl("gameserver", "savemapcycle", String.valueOf(id));
            // The list is posted as the request body, and both success and error reach the same
            // callback.
            apiClient.enqueue(new VolleyRequestFactory().postWithBody(url, tempMaplist, apiClient.buildHeaders(MapCycleFragment.class),
                    new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0])));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is read and the options menu stays off; newInstance always
        // supplies them.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            this.mapSettings = arguments.getParcelableArrayList(MAP_CYCLE_PARCEL_KEY);
            this.originalSettings = (ArrayList) arguments.getParcelableArrayList(MAP_CYCLE_PARCEL_KEY).clone();
            this.gsid = arguments.getInt(GS_PARCEL_KEY);
            this.setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_cycle, null);
        DragSortListView listView = (DragSortListView) view.findViewById(R.id.mapsShownList);
        adapter = new MapSettingAdapter(this, getActivity(), this.mapSettings);
        listView.setAdapter(adapter);
        listView.setDropListener(dropListener);
        listView.setRemoveListener(removeListener);
        // A single controller serves as both float view manager and touch listener. Drags start
        // from the drag_handle view once it moves, and both sorting and removal are turned on.
        DragSortController floatManager = new DragSortController(listView);
        floatManager.setDragHandleId(R.id.drag_handle);
        floatManager.setRemoveEnabled(true);
        floatManager.setSortEnabled(true);
        floatManager.setDragInitMode(DragSortController.ON_DRAG);
        listView.setFloatViewManager(floatManager);
        listView.setOnTouchListener(floatManager);
        listView.setDragEnabled(true);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.setTitle(activity.getString(R.string.manage_mapcycle));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.mapcycle_edit, menu);
    }

    void loadMapCycle() {
        ApiClient apiClient = ApiClient.getInstance(this.getActivity());
        int id = this.gsid;
        MapPoolResponseListener callback = new MapPoolResponseListener(this);
        String url = ApiClient.buildUrl("gameserver", "mapcycle", String.valueOf(id));
        // The fetched list goes to MapPoolResponseListener, which opens a pool picker and leaves
        // the current cycle as it is.
        Request request = new VolleyRequestFactory<>().get(url, apiClient.buildHeaders(MapCycleFragment.class), FNPMapSetting.class,
                new ListResponseHandler(apiClient, callback), apiClient.buildErrorListener(callback, new int[0]));
        if (false) {
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }

        apiClient.enqueue(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.action_fetch_mapcycle) {
            this.loadMapCycle();
        } else if (item.getItemId() == R.id.action_add_map) {
            // Opens with an empty text field; AddMapInputListener receives the entered text.
            TextEditDialogFragment dialog = TextEditDialogFragment.newInstance(this.getActivity().getString(R.string.add_map), "", this.getActivity().getString(R.string.hint_map_name), 0);
            dialog.callback = new AddMapInputListener(this);
            dialog.show(this.getFragmentManager(), "Add Maps");
        }

        // Reports every item as handled, including ids not matched above.
        return true;
    }

}
