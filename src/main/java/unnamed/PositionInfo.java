/*
 * Holds the result of CompositeAdapter.findPosition: the index of the child adapter, the position
 * inside that child, and the absolute position it was computed from.
 */
package unnamed;

final class PositionInfo {

  int localPosition;
  int adapterIndex;
  int globalPosition;

}
