package com.jalvolio.app.mdm.batch;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.mdm.user.HrBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Arrays;
import java.util.List;

/**
 * HR batch upload (Administration › Batch Upload Definitions, New, HR Batch): the definition opens
 * with the platform's HR columns and the gateway's (user type, organization, supplier, landing
 * application); an upload (Batch Uploads › Create, Start Now) of two internal users of an
 * organization and one of an unknown organization makes the two users and reports the third; the
 * same file again updates the two.
 */
public class HrBatchUploadTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testDefaultColumnsAndUsersUpload() throws Exception {
        // The time stamp makes the codes and user names unique to this run, so rows from earlier
        // runs do not match.
        String name = "hr" + System.currentTimeMillis();
        Organization organization = Organization.DEFINITION.newInstance();
        organization.setName(name + " org");
        organization.setCode(name);
        organization.commit();

        HrBatchProcessor processor = new HrBatchProcessor();
        BatchUploadDefinitionForm form = BatchUploadSteps.open(processor, name + " users");
        for (ControlGroup group : form.getControlGroups()) {
            for (FormControl control : group.getControls()) {
                // The employee user name column is found by its label among all control groups and
                // mapped to EMPLOYEE_ID. The definition is saved with this mapping.
                if (MessageAdministration.EMPLOYEE_USERNAME_COLUMN.equals(control.getLabel())) {
                    control.setValue("EMPLOYEE_ID");
                }
            }
        }
        BatchUploadSteps.save(form);
        PersistenceService.closeInstance();
        BatchUploadDefinition definition = BatchUploadDefinition.select()
            .where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(name + " users")).execute().get(0);
        // The saved definition has exactly the processor's default columns.
        assertEquals(processor.getDefaultColumns().size(), definition.getColumnDefinitionCount());

        String header = BatchUploadSteps.header(definition);
        // Rows 1 and 2 name the new organization's code; row 3 names a code no organization has.
        String file = header + row(header, name + "1", name + "a", name) + row(header, name + "2", name + "b", name)
            + row(header, name + "3", name + "c", name + "none");
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "users.csv", file);

        assertEquals(Integer.valueOf(2), upload.getInsertsCount());
        // The row with the unknown organization is reported, and no user is made for it.
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        ApplicationUser user = (ApplicationUser) ApplicationUser.select()
            .where(ApplicationUser.USERNAME.isEqualTo(name + "b")).execute().get(0);
        assertEquals(organization.getId(), user.getOrganization().getId());
        assertTrue(user.isInternalUser());
        // The reported row leaves no user behind.
        assertTrue(ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualTo(name + "c")).execute().isEmpty());

        // the same file again updates the two users and ends as the first did (managers are read level by level)
        upload = BatchUploadSteps.uploadAndStart(definition, "users.csv", file);
        // The second run matches both users by their rows and updates them instead of inserting.
        assertEquals(Integer.valueOf(2), upload.getUpdatesCount());
        // The third row fails again, so the upload ends with errors as before.
        assertEquals(BatchUpload.BATCH_UPLOAD_STATUS_UPLOADED_WITH_ERRORS, upload.getStatus());
    }

    /** An internal user's line: employee id, user name, names and the organization's code. */
    private static String row(String header, String employeeId, String userName, String organization) {
        // The trailing newline is trimmed so the last label matches. Every field starts empty, so
        // the line has as many fields as the header.
        List<String> labels = Arrays.asList(header.trim().split(","));
        String[] values = new String[labels.size()];
        Arrays.fill(values, "");
        // The employee id is always written to the first column.
        values[0] = employeeId;
        // Each label must appear in the header. A missing one gives index -1 and an
        // ArrayIndexOutOfBoundsException.
        values[labels.indexOf("User Name")] = userName;
        values[labels.indexOf("Display Name")] = userName;
        values[labels.indexOf("Employee Name")] = userName;
        values[labels.indexOf("User Type")] = "Internal User";
        values[labels.indexOf("Organization")] = organization;
        return String.join(",", values) + "\n";
    }
}
