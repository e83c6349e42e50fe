package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.TaskKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.pm.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Criteria for looking up tasks, either from a caller-supplied criteria object or from a task key.
 */
public class TaskCriteria extends BusinessObjectCriteria {

    private static Map<String, String> s_nameMap = null;

    private TaskCriteria() throws RMException {
        super(Task.DEFINITION);
    }

    public TaskCriteria(Criteria criteria) throws RMException {
        this();
        setCriteria(criteria);
    }

    /**
     * This method should be called when a Task object lookup requested. During
     * the lookup, User has to define the Task object first.
     */
    public TaskCriteria(TaskKey task) throws RMException {
        this();
        // An internal id alone identifies the task; name, project, milestone and custom attributes
        // are only used when it is null.
        if (task.getInternalId() != null) {
            getCriteria().getWheres().add(new WhereMatchesNumber(Task.ID.getFullName(), task.getInternalId()));
        } else {
            // Each non-null field adds one more condition, so a key with name and project matches
            // tasks that have both.
            if (task.getName() != null) {
                getCriteria().getWheres().add(new WhereMatchesString(Task.NAME.getFullName(), task.getName()));
            }
            if (task.getProject() != null) {
                getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Task.PROJECT.getFullName(), task.getProject()));
            }
            if (task.getMilestone() != null) {
                getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Task.MILESTONE.getFullName(), task.getMilestone()));
            }
            addCustomAttributeWheres(task);
        }
    }

    /**
     * Returns the full attribute name for the given POJO attribute name. The
     * map is a shared cache, so this method is synchronized.
     */

    protected synchronized String getAttributeName(String pojoName) {
        // The map is built once and shared across instances through the static field, so the null
        // check runs inside the synchronized method.
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("internalId", Task.ID.getFullName());
        }
        // Any name other than "internalId" passes through as given.
        return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
    }

}
