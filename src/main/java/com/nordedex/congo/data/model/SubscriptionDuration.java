package com.nordedex.congo.data.model;

import app.enums.EntryList;

import app.result.UiHelpers;

public enum SubscriptionDuration {
    MONTHLY,
    ANNUAL;

    /**
     * Entries are built once from values(), so declaration order is entry order.
     */
    private static final EntryList $ENTRIES = UiHelpers.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
