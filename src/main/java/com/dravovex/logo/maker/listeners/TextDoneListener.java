/*
 * Receives the string returned after the dialog saves its rendered text.
 */
package com.dravovex.logo.maker.listeners;

public interface TextDoneListener
{
    void onTextDone(String file);
}
