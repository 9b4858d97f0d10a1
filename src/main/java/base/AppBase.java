package base;

/**
 * Superclass of AppMain; AppMain uses none of its members.
 */
public class AppBase {

}
