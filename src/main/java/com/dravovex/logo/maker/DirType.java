/*
 * Each constant's lowercased name is the folder FileUtils.getDirectory makes for it.
 */
package com.dravovex.logo.maker;

/**
 * The kinds of image the app saves; each has its own folder (see FileUtils.getDirectory).
 */
public enum DirType
{
    TEXT
}
