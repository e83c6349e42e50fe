/*
 * Builds search criteria for Task objects, either by wrapping a criteria the caller supplies or by
 * turning a TaskKey into where clauses. With a key, an internal id alone decides the match;
 * without one, name, project, milestone and custom attributes each add a clause when present.
 * getAttributeName maps the "internalId" property to the Task id attribute through a static map
 * that it fills on first use.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.pm.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a searchable Task with Filter
 */
public class TaskCriteria extends BusinessObjectCriteria {
    /**
     * Filled lazily by getAttributeName; static, so every TaskCriteria reads the same map.
     */
    static private Map<String, String> s_nameMap;

    /**
     * Default constructor
     * @throws RMException 
     **/
    private TaskCriteria() throws RMException {
        super(Task.DEFINITION);
    }

    /**
     * Creates a TaskCriteria with the given search criteria.
     * @param criteria
     * @throws RMException 
     */
    public TaskCriteria(Criteria criteria) throws RMException {
        this();
        setCriteria(criteria);
    }

    /**
     * Creates a TaskCriteria that finds the task identified by the given key.
     * @param task
     * @throws RMException 
     */
    public TaskCriteria(TaskKey task) throws RMException {
        this();
        // An internal id is enough on its own, so the key's other fields are ignored when it is
        // set.
        if (task.getInternalId() != null) {
            this.getCriteria().getWheres().add(new WhereMatchesNumber(Task.ID.getFullName(), task.getInternalId()));
        } else {
            // Each of name, project and milestone adds its own clause only when non-null, so a key
            // with just a name and a project adds two clauses.
            if (task.getName() != null) {
                this.getCriteria().getWheres().add(new WhereMatchesString(Task.NAME.getFullName(), task.getName()));
            }
            if (task.getProject() != null) {
                this.getCriteria().getWheres().add(
                    new WhereMatchesBusinessObjectKey(Task.PROJECT.getFullName(), task.getProject()));
            }
            if (task.getMilestone() != null) {
                this.getCriteria().getWheres().add(
                    new WhereMatchesBusinessObjectKey(Task.MILESTONE.getFullName(), task.getMilestone()));
            }
            addCustomAttributeWheres(task);
        }
    }

    @Override
    protected synchronized String getAttributeName(String pojoName) {
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("internalId", Task.ID.getFullName());
        }
        // Names without a mapping pass through unchanged: "name" stays "name", while "internalId"
        // becomes Task.ID's full name.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }

}
