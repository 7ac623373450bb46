package com.nordedex.congo.data.model;

import app.enums.EntryList;

import app.result.UiHelpers;

public enum ChatRole {
    USER,
    ASSISTANT,
    SYSTEM;

    /**
     * Entries are built once from values(), so declaration order is entry order.
     */
    private static final EntryList $ENTRIES = UiHelpers.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
