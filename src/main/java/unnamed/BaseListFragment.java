/*
 * Base for list screens that show a sticky-header list with pull-to-refresh and a blocking
 * progress dialog. onCreateView inflates the layout once and keeps it through a weak reference,
 * wires the click and refresh listeners, shows the dialog and calls the subclass's loadData.
 * Subclasses supply data through setAdapter, which also attaches the adapter if the list already
 * exists, and call hideProgress when loading ends. onRefresh simply runs loadData again.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import de.seltevik.fournetplayersapp.other.CustomSwipeRefreshLayout;

import java.lang.ref.WeakReference;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class BaseListFragment extends Fragment implements ResultCallback, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    public final String TAG = BaseListFragment.class.getSimpleName();
    /**
     * Held weakly, so the inflated layout is reused across onCreateView calls while it is alive,
     * without the fragment keeping it from being collected.
     */
    private WeakReference<View> cachedView = null;
    public StickyListHeadersAdapter adapter;
    public StickyListHeadersListView listView;
    public ProgressDialog progressDialog;
    protected CustomSwipeRefreshLayout refreshLayout;

    protected abstract String getTitle();

    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a missing or collected view is rebuilt; otherwise the existing view is returned as
        // is and loadData is not called again.
        if (this.cachedView == null || this.cachedView.get() == null) {
            this.cachedView = new WeakReference<>(inflater.inflate(2130968616, container, false));
            this.listView = (StickyListHeadersListView) this.cachedView.get().findViewById(R.id.slh_list);
            if (this.listView == null) {
                Log.e(this.TAG, "ListView not set! Aborting!");
                // Without the list, the refresh layout, listeners, dialog and loading are all
                // skipped.
                return this.cachedView.get();
            }
            this.listView.setOnItemClickListener(this);
            this.refreshLayout = (CustomSwipeRefreshLayout) this.cachedView.get().findViewById(R.id.list_custom_swipe_refresh_list);
            if (this.refreshLayout != null) {
                this.refreshLayout.setView(this.listView);
                this.refreshLayout.setOnRefreshListener(this);
            }
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setMessage(getActivity().getString(2131099799));
                this.progressDialog.setCancelable(false);
            }
            // Reads as: show the dialog only when it exists and is not already on screen.
            if (!(this.progressDialog == null || this.progressDialog.isShowing())) {
                this.progressDialog.show();
            }
            loadData();
            // Covers an adapter set before the view existed, when setAdapter had no list to attach
            // it to.
            if (this.adapter != null) {
                this.listView.setAdapter(this.adapter);
            }
        } else if (this.listView == null) {
            Log.w(this.TAG, "Listview not set!");
        }
        return this.cachedView.get();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getTitle());
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    public final void hideProgress() {
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // dismiss can throw this, for example when the dialog's window is gone; the
                // failure is only logged.
                Log.e(this.TAG, "Dismissing failed:" + e);
            }
        }
    }
}
