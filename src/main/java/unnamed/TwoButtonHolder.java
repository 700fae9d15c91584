/*
 * Finds both buttons of a two-button row once. The first button sits under the primary-text id and
 * the second under the open-button id.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import de.seltevik.fournetplayersapp.R;

public class TwoButtonHolder {
    public Button secondButton;
    public Button firstButton;

    public TwoButtonHolder(View view) {
        this.secondButton = (Button) view.findViewById(R.id.gridBtnOpen);
        this.firstButton = (Button) view.findViewById(R.id.txBasePrimary);
    }
}
