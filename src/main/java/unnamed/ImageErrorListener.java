/*
 * Replaces a cover image that failed to load with the placeholder drawable and logs the reason;
 * GameserverConfigAdapter.getView hands one to the image loader for each row it binds.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.seltevik.fournetplayersapp.R;

final class ImageErrorListener extends SimpleImageLoadingListener
{

    final GameserverConfigAdapter adapter;

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason loadError) {
        // Other view types are left as they are and nothing is logged.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.game_icon_placeholder);
            Log.w(GameserverConfigAdapter.TAG, (new StringBuilder()).append("Failed to load Image: Reason").append(loadError).toString());
        }

    }

    ImageErrorListener(GameserverConfigAdapter adapter) {
        this.adapter = adapter;
    }
}
