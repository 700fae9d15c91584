/*
 * Takes no arguments, so each implementation keeps its own target row.
 */
package unnamed;

/**
 * Notified after a confirmed server action succeeded.
 */
interface ConfirmListener {
    void onConfirm();
}
