/* Stand-in for com.vivo.push.IPushActionListener (vivo push SDK): state 0 is success. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
