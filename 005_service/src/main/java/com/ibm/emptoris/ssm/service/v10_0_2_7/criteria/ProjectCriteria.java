package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ProjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.pm.Project;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a searchable Project with Filter
 */
public class ProjectCriteria extends BusinessObjectCriteria {
    /**
     * Lazily filled by getAttributeName and shared by all instances under that method's lock.
     */
    static private Map<String, String> s_nameMap;

    /**
     * Every public constructor chains here, so the criteria always search Project.DEFINITION.
     */
    private ProjectCriteria() {
        super(Project.DEFINITION);
    }

    /**
     * Creates a ProjectCriteria with the given search criteria.
     * @param criteria
     */
    public ProjectCriteria(Criteria criteria) {
        this();
        setCriteria(criteria);
    }

    /**
     * Creates a ProjectCriteria that finds the project identified by the given key.
     * @param project
     * @throws RMException
     */
    public ProjectCriteria(ProjectKey project) throws RMException {
        this();
        // Internal id wins; otherwise the name and the custom attributes are matched.
        if (project.getInternalId() != null) {
            // The internal id is matched as a number; the name and custom attributes are then
            // skipped.
            getCriteria().getWheres().add(new WhereMatchesNumber(Project.ID.getFullName(), project.getInternalId()));
        } else {
            if (project.getName() != null) {
                getCriteria().getWheres().add(new WhereMatchesString(Project.NAME.getFullName(), project.getName()));
            }
            // Custom attribute conditions are added only when the key has no internal id.
            addCustomAttributeWheres(project);
        }
    }

    @Override
    protected synchronized String getAttributeName(String pojoName) {
        // Built on the first call and shared by all instances.
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("internalId", Project.ID.getFullName());
        }
        // Only "internalId" maps to the ID column; other names are returned as given.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }
}
