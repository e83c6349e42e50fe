package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.MilestoneKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.pm.Milestone;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a searchable Milestone with Filter
 */
public class MilestoneCriteria extends BusinessObjectCriteria {
    /**
     * Lazily filled by getAttributeName and shared by all instances under that method's lock.
     */
    static private Map<String, String> s_nameMap;

    /**
     * Every public constructor chains here, so the criteria always search Milestone.DEFINITION.
     */
    private MilestoneCriteria() {
        super(Milestone.DEFINITION);
    }

    /**
     * Creates a MilestoneCriteria with the given search criteria.
     * @param criteria
     */
    public MilestoneCriteria(Criteria criteria) {
        this();
        setCriteria(criteria);
    }

    /**
     * Creates a MilestoneCriteria that finds the milestone identified by the given key.
     * @param milestone
     * @throws RMException
     */
    public MilestoneCriteria(MilestoneKey milestone) throws RMException {
        this();
        // Internal id wins; otherwise name and project are ANDed, each only when set.
        if (milestone.getInternalId() != null) {
            // The internal id is matched as a number; name, project and custom attributes are then
            // ignored.
            getCriteria().getWheres().add(new WhereMatchesNumber(Milestone.ID.getFullName(), milestone.getInternalId()));
        } else {
            if (milestone.getName() != null) {
                getCriteria().getWheres().add(new WhereMatchesString(Milestone.NAME.getFullName(), milestone.getName()));
            }
            if (milestone.getProject() != null) {
                getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(Milestone.PROJECT.getFullName(), milestone.getProject()));
            }
            // Custom attribute conditions are added only when there is no internal id. A key with
            // no id, name or project gets conditions only from this call.
            addCustomAttributeWheres(milestone);
        }
    }

    @Override
    protected synchronized String getAttributeName(String pojoName) {
        // The map is built once, on the first call, and later calls reuse it.
        if (s_nameMap == null) {
            s_nameMap = new HashMap<String, String>();
            s_nameMap.put("internalId", Milestone.ID.getFullName());
        }
        // Only "internalId" maps to the ID column; other names are returned as given.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }
}
