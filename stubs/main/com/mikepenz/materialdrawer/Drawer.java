/*
 * Stand-in for the navigation drawer library's Drawer, which is not taken here. DrawerFragment
 * only declares a field of this type and never uses it, so it has no members.
 */
package com.mikepenz.materialdrawer;

public class Drawer {
}
