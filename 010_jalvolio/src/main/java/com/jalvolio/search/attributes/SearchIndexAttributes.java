/*
 * Builds typed attribute paths over the SearchIndex definition, so callers can name its fields by
 * navigating instead of by string. Each accessor looks up one attribute of SearchIndex.DEFINITION
 * by name. It wraps that attribute in a new path whose left part is this object, so chained calls
 * extend the path one step at a time.
 */
package com.jalvolio.search.attributes;

import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.search.SearchIndex;

public class SearchIndexAttributes extends AttributePath {

    public SearchIndexAttributes() {
    }

    /**
     * Lets another path navigate into a search index. left is the path so far and attribute is the
     * step that reached SearchIndex, so the accessors on this object continue from there.
     */
    public SearchIndexAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("id"));
    }

    public ApplicationAccountAttributes applicationAccount() {
        return new ApplicationAccountAttributes(this, SearchIndex.DEFINITION.getAttribute("applicationAccount"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath entityType() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("entityType"));
    }

    public AttributePath incrementalUpdate() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("incrementalUpdate"));
    }

    /**
     * job and recurringJob return JobAttributes rather than a plain path, so a caller can keep
     * navigating into the job's own attributes. A new object is built on every call.
     */
    public JobAttributes job() {
        return new JobAttributes(this, SearchIndex.DEFINITION.getAttribute("job"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath percentComplete() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("percentComplete"));
    }

    public JobAttributes recurringJob() {
        return new JobAttributes(this, SearchIndex.DEFINITION.getAttribute("recurringJob"));
    }

    public AttributePath rowCount() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("rowCount"));
    }

    public AttributePath sql() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("sql"));
    }

    public AttributePath status() {
        return new AttributePath(this, SearchIndex.DEFINITION.getAttribute("status"));
    }


}
