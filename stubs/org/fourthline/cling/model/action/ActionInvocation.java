// Stand-in for Cling's ActionInvocation: names the action the DLNA stand-in ran and on which renderer.
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

public class ActionInvocation<S extends Service> {
    private final String description;

    public ActionInvocation(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "ActionInvocation(" + description + ")";
    }
}
