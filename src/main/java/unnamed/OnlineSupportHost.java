package unnamed;

/**
 * Owner type of OnlineSupportConfig and LoggingCallback; neither is built, so it has no members.
 */
final class OnlineSupportHost {
}
