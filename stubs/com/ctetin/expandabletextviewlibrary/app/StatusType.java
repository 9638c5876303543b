/*
 * Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves.
 * Written from this app's callers: expanded or collapsed.
 */
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
