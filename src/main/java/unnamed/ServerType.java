/*
 * Kinds of server that an action can target; the short createDialog overloads pick GAMESERVER.
 */
package unnamed;

public enum ServerType {
    GAMESERVER,
    MUSICBOT
}
