/*
 * Value type for one navigation tab: a route string, a string resource id for its label and an
 * ImageVector icon. It has field-wise equals, a matching hashCode and a readable toString.
 */
package app.ui4;

public final class NavTab {
    public final String route;
    public final int labelRes;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public NavTab(String route, int labelRes, androidx.compose.ui.graphics.vector.ImageVector icon) {
        this.route = route;
        this.labelRes = labelRes;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another NavTab with equal route,
        // same labelRes and equal icon matches.
        if (this != other) {
            if (other instanceof NavTab) {
                NavTab otherTab = (NavTab) other;
                if (this.route.equals(otherTab.route) && this.labelRes == otherTab.labelRes && this.icon.equals(otherTab.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the icon's hash with f3.a_2.b applied to labelRes and the route hash times 31.
        // Tabs equal under equals, which compares these same three fields, therefore hash alike.
        return this.icon.hashCode() + f3.a_2.b(this.labelRes, this.route.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NavTab(route=");
        sb.append(this.route);
        sb.append(", labelRes=");
        sb.append(this.labelRes);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(")");
        return sb.toString();
    }
}
