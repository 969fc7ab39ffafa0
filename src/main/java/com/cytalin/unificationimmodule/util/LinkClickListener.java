package com.cytalin.unificationimmodule.util;

/** Hears a click on a link in a message text; true when it was handled. */
public interface LinkClickListener {
    boolean onLinkClick(String url);
}
