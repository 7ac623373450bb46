/*
 * Immutable snapshot of a chat quota: the asked and limit counts, a tier string, a reset time and
 * the loading and unlimited flags. Changes create new instances, as withLoading does, and equals,
 * hashCode and toString each cover the same six fields.
 */
package app.chat;

import app.buffer.ComposeHelpers;
import app.util.HashUtils;

public final class ChatQuotaUi {
    public final int asked;
    public final boolean loading;
    public final int limit;
    public final long resetAtMs;
    public final String tier;
    public final boolean unlimited;

    public ChatQuotaUi(int asked, int limit, String tier, long resetAtMs, boolean loading, boolean unlimited) {
        this.asked = asked;
        this.limit = limit;
        this.tier = tier;
        this.resetAtMs = resetAtMs;
        this.loading = loading;
        this.unlimited = unlimited;
    }

    /**
     * Copies every other field unchanged, so only the loading flag differs between the argument
     * and the result.
     */
    public static ChatQuotaUi withLoading(ChatQuotaUi chatQuotaUi, boolean loading) {
        return new ChatQuotaUi(chatQuotaUi.asked, chatQuotaUi.limit, chatQuotaUi.tier, chatQuotaUi.resetAtMs, loading, chatQuotaUi.unlimited);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; any other type or any differing field gives false, with
        // tier compared by String.equals.
        if (this != obj) {
            if (obj instanceof ChatQuotaUi) {
                ChatQuotaUi chatQuotaUi = (ChatQuotaUi) obj;
                if (this.asked == chatQuotaUi.asked && this.limit == chatQuotaUi.limit && this.tier.equals(chatQuotaUi.tier) && this.resetAtMs == chatQuotaUi.resetAtMs && this.loading == chatQuotaUi.loading && this.unlimited == chatQuotaUi.unlimited) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Integer.hashCode(asked) times 31, folds in limit, tier, resetAtMs and
        // loading through helper calls with multiplier 31, and adds Boolean.hashCode(unlimited)
        // last.
        return Boolean.hashCode(this.unlimited) + ComposeHelpers.addBoolean(ComposeHelpers.addLong(HashUtils.addString(HashUtils.addInt(this.limit, Integer.hashCode(this.asked) * 31, 31), 31, this.tier), 31, this.resetAtMs), 31, this.loading);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatQuotaUi(asked=");
        sb.append(this.asked);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(", tier=");
        sb.append(this.tier);
        sb.append(", resetAtMs=");
        sb.append(this.resetAtMs);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", unlimited=");
        sb.append(this.unlimited);
        sb.append(")");
        return sb.toString();
    }
}
