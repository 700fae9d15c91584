/*
 * Shows the configuration of one game server as a single list with three sections, general
 * configuration, settings and admin tool settings, joined by a CompositeAdapter. loadData requests
 * gameserver/info/<serverId>. onSuccess takes the first FNPConfiguration, builds the sections and
 * adds header views once; when the user is not the owner, it also adds a warning listing the
 * rights they hold. The loaded configuration goes into the saved state, and onCreate rebuilds the
 * same adapters from it. Taps are shifted by the header count before lookup and go to a
 * sub-configuration screen, to SettingsAdapter or to the entry's own listener.
 */
package unnamed;

import de.seltevik.fournetplayersapp.R;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import de.seltevik.fournetplayersapp.MainActivity;
import de.seltevik.fournetplayersapp.model.FNPConfiguration;
import de.seltevik.fournetplayersapp.model.settings.FNPAdmintoolSetting;
import de.seltevik.fournetplayersapp.model.settings.FNPBasicSetting;

import java.util.List;

public class GameserverConfigFragment extends BaseListFragment implements IndexListener {
	public static final String TRACKED_NAME = "GSConfigurationOverview";

	public static String logTag = GameserverConfigFragment.class.getSimpleName();


	@Override
	protected final String getTitle() {
		return MainActivity.getCurrentInstance().getString(R.string.title_section_gsftp_games_configuration);
	}

	/**
	 * Read from the arguments in loadData and passed on when a setting or sub-configuration is
	 * opened; it is 0 until loadData runs.
	 */
	private int serverId;
    /**
     * Last configuration received or restored. It is null until then and is saved only once set.
     */
    private FNPConfiguration config = null;

	public GameserverConfigFragment() {
		this.config = null;
	}

    /**
     * Returns a new instance of this fragment for the given server id.
     */
    public static GameserverConfigFragment newInstance(int serverId) {
    	GameserverConfigFragment fragment = new GameserverConfigFragment();
		Bundle args = new Bundle();
		// loadData reads this same key; a fragment created without it gets serverId 0.
		args.putInt("OneGSConfigurationViewFragment.serverId", serverId);
		fragment.setArguments(args);
		return fragment;
    }

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // restore the configuration from the saved state
        if (savedInstanceState != null) {
            // Rebuilds the same three adapters as onSuccess, so a recreated fragment shows its
            // data at once. Header and warning views are added only in onSuccess.
            config = savedInstanceState.getParcelable("save.state.config");
            if (config != null) {
                // The fragment is passed as IndexListener, so row controls in the settings section
                // call onIndexChanged.
                SettingsAdapter settings = new SettingsAdapter(getActivity(), config.config, this);
                ConfigAdapter configAdapter = new ConfigAdapter(getActivity(), config);
                AdmintoolSettingsAdapter admintoolAdapter = new AdmintoolSettingsAdapter(getActivity(), config.adminTools, config.id);

                // The order config, settings, admin tools fixes the order of the sections in the
                // list.
                CompositeAdapter compositeAdapter = new CompositeAdapter(configAdapter, settings, admintoolAdapter);
                setAdapter(compositeAdapter);
            }
        }
	}



	@Override
	protected final void loadData() {
		// A missing argument reads as 0.
		serverId = getArguments().getInt("OneGSConfigurationViewFragment.serverId");

        ApiClient apiClient = ApiClient.getInstance(getActivity());
        boolean invalidateCache = false;
        // The configuration is requested from gameserver/info/<serverId>, and
        // ListResponseHandler passes the result to this fragment.
        String url = ApiClient.buildUrl("gameserver", "info", String.valueOf(serverId));
        // The body is parsed into FNPConfiguration objects, and failures reach onError through the
        // listener from buildErrorListener.
        Request request = new VolleyRequestFactory<>()
                .get(url, apiClient.buildHeaders(GameserverConfigFragment.class), FNPConfiguration.class,
                        new ListResponseHandler(apiClient, this), apiClient.buildErrorListener(this, new int[0]));
        if (invalidateCache) {
            apiClient.requestQueue.getCache().invalidate(request.getCacheKey(), true);
        }
        apiClient.enqueue(request);
	}


	@Override
	public final void onSuccess(List result) {

		// A null, empty or wrongly typed result is only logged. The current adapter stays, and
		// progress is still hidden below.
		if (result == null || result.isEmpty() || ( (result.get(0) instanceof FNPConfiguration) == false)) {
			Log.e(logTag, "Result ..." + result );

        } else {


            // Only the first element is used; any further ones are ignored.
            config = (FNPConfiguration) result.get(0);

            SettingsAdapter settings = new SettingsAdapter(getActivity(), config.config, this);
            ConfigAdapter configAdapter = new ConfigAdapter(getActivity(), config);
            AdmintoolSettingsAdapter admintoolAdapter = new AdmintoolSettingsAdapter(getActivity(), config.adminTools, config.id);

            CompositeAdapter adapter = new CompositeAdapter(configAdapter, settings, admintoolAdapter);

            // add header and warning only if they have not been added yet
            if (listView != null && listView.getHeaderViewsCount() == 0) {

                // Non-basic configurations get the prefs header. It goes onto the wrapped list,
                // while the warning below is added through listView itself.
                if (!config.basic) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View headerView = inflater.inflate(R.layout.prefs_header, null);
                    listView.getWrappedList().addHeaderView(headerView);
                }

                // The warning appears only for a user who is not the owner and lists the actions
                // their rights allow.
                if (config.isOwner == false) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View warningView = inflater.inflate(R.layout.panel_warning, null);

                    if ((warningView != null) && (listView != null)) {
                        TextView warningTextView = (TextView) warningView.findViewById(R.id.warning_text);

                        String helpText = "";
                        // loadRights runs before any right flag or getter below is read; it is
                        // skipped when the warning layout lacks its text view.
                        if (warningTextView != null) {
                            // load rights
                            config.loadRights();

                            // Each granted right appends one line. For example, holding only the
                            // start and stop rights gives "\n - " plus the start title, then "\n -
                            // " plus the stop title.
                            if (config.serverCreateRight) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_create_server);
                            }

                            if (config.getServerModifyRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_server_configuration);
                            }

                            if (config.getServerRemoveRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_delete_server);
                            }

                            if (config.getServerResetRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_reset_server);
                            }

                            if (config.getServerRestartRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_restart_server);
                            }

                            if (config.getServerStartRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_start_server);
                            }

                            if (config.getServerStopRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_stop_server);
                            }

                            if (config.getSwitchConfigModeRight()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_switch_same_config);
                            }

                            // With no right granted, the display-server line is used, so the
                            // warning always ends with at least one entry.
                            if (helpText.isEmpty()) {
                                helpText += "\n - " + MainActivity.getCurrentInstance().getString(R.string.title_display_server);
                            }

                            // The list is appended to the text the warning layout already holds.
                            warningTextView.setText(warningTextView.getText() + helpText);
                        }

                        listView.addHeaderView(warningView);
                    } else {
                        Log.w(logTag, "cant set  warning because view is null or listview not set" + warningView + " ListView:" + listView);
                    }
                }
            }

			// The adapter is set only after any header views have been added.
			setAdapter(adapter);
		}
		// Runs on both paths, so a rejected result still ends the progress indicator.
		hideProgress();
	}



	@Override
	public final void onError(ApiClient apiClient, VolleyError error) {
		hideProgress();
		ErrorHandler.showError(error);
	}

	@Override @SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Header rows take the first positions, so they are subtracted. For example, with 2
        // headers a tap at position 3 reads adapter item 1.
        int numberOfHeaders = 0;
        if (listView != null) {
            numberOfHeaders = listView.getHeaderViewsCount();
        }

        int position_without_headers = position - numberOfHeaders;

        Object configItem = adapter.getItem(position_without_headers);


		if (configItem instanceof  FNPAdmintoolSetting) {
			FNPAdmintoolSetting admintoolSetting = (FNPAdmintoolSetting) configItem;

			// Subconfiguration 
			if ((admintoolSetting.config == null) || (admintoolSetting.config.isEmpty())) {
				// An admin tool entry without a sub-configuration ignores the tap.
				return;
			}
			GameServerSettingsFragment fragment = new GameServerSettingsFragment();
			// Only the first sub-configuration is opened, together with the server id.
			fragment.setFolderSetting(admintoolSetting.config.get(0), serverId);
			
			// show a fragment
			FragmentManager fragmentManager = getFragmentManager();

			// update our main content by replacing fragments
			FragmentTransaction transaction = fragmentManager.beginTransaction();


			// replace plus a back stack entry lets Back return to this configuration.
			transaction.replace(R.id.container, fragment);

			transaction.addToBackStack("SubConfigurationAdmintoolSetting");
			// Commit the transaction
			transaction.commit();
		} else if (configItem instanceof  FNPBasicSetting) {
			FNPBasicSetting basicSetting = (FNPBasicSetting) configItem;
			// Basic settings are handled by SettingsAdapter's static click handling, using the
			// position without headers.
			SettingsAdapter.onItemClick(getActivity(), basicSetting, position_without_headers, serverId);
		} else if (configItem instanceof BaseEntry) {
			// Any other list entry handles the tap through its own listener, if it has one.
			if (((BaseEntry) configItem).listener != null) {
				((BaseEntry)configItem).listener.onClick(configItem);
			}
		} else {
			Log.e(logTag, "can't handle onClick for unknown entity" + configItem);
		}

	}

	/**
	 * A row control of the settings section (a switch, an edit button) reports its index within
	 * that section; it acts like a click on that setting, as in GameServerSettingsFragment.
	 */
	@Override
	public void onIndexChanged(int index) {
		// config is set here, because the settings rows that report an index exist only once a
		// SettingsAdapter was built from a loaded configuration. The index addresses that
		// section's children.
		SettingsAdapter.onItemClick(getActivity(), config.config.children.get(index), index, serverId);
	}

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // add configuration only if it has been set
        if ((config != null) && (savedInstanceState != null)) {
            // Same key as the one read in onCreate.
            savedInstanceState.putParcelable("save.state.config", config);
        }
    }

}
