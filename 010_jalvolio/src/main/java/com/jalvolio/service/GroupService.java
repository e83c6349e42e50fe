/*
 * Resolves a security group for an application group: it selects the ref of the metadata group
 * rows whose application group id matches, then asks the GroupManager singleton for the group with
 * that ref. A helper collects refs from metadata groups in list order.
 */
package com.jalvolio.service;

import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class GroupService {

    protected final Group.GroupType _type;

    public GroupService(Group.GroupType type) {
        _type = type;
    }

    protected List<String> getGroupRefs(List<? extends AdfGroup> groups) {
        List<String> groupRefs = new ArrayList<>();
        for (AdfGroup group : groups) {
            groupRefs.add(group.getRef());
        }
        return groupRefs;
    }

    public Group getGroup(ApplicationGroup appGroup) {
        AttributeList list = AdfGroup.select(AdfGroup.REF).where(AdfGroup.applicationGroup().id().isEqualTo(appGroup.getId())).execute();
        // Only the first matching ref is used; with no matching row the method returns null.
        if (!list.isEmpty()) {
            return GroupManager.getInstance().getGroup((String)list.get(0));
        }
        return null;
    }
}
