/*
 * Flips the checked state of the CheckboxEntry it was created for. The clicked item passed in is
 * not read.
 */
package unnamed;

final class ToggleRowListener implements ClickAction {

  final ServerInfoAdapter owner;
  final CheckboxEntry row;

  ToggleRowListener(final ServerInfoAdapter owner, final CheckboxEntry row) {
    this.owner = owner;
    this.row = row;
  }

  @Override
  public final void onClick(Object item) {

    row.checked = !row.checked;
  }
}
