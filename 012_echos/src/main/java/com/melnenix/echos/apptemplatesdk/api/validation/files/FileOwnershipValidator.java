package com.melnenix.echos.apptemplatesdk.api.validation.files;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Component;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This validator checks to make sure that all files in the directory(s) specified are certain user and/or group.
 * This validation only works on Unix.
 *
 */
public class FileOwnershipValidator implements Validator {

    /**
     * Each entry is first looked up as a component property name and otherwise read as a JVM
     * system property.
     */
    private final List<String> basePaths = new ArrayList<String>();

    private String user = null;
    private String group = null;

    private String userProperty = null;
    private String groupProperty = null;

    @Override
    public void validate(Object target, ValidationMessages errors) {

        Component component = (Component) target;

        // Windows file system doesn't do ownership, return immediately.
        if (isWindows()) {
            return;
        }

        // Resolved values are kept local to this call, so the properties are consulted on every
        // validate.
        String user = this.user;
        String group = this.group;
        if (user == null && userProperty != null) {
            Property up = component.findPropertyByName(userProperty);
            if (up != null) {
                user = up.getValue();
            }
        }

        if (group == null && groupProperty != null) {
            Property gp = component.findPropertyByName(groupProperty);
            if (gp != null) {
                group = gp.getValue();
            }
        }

        // With neither user nor group the find expression would be an empty "( )", so this case is
        // reported instead of run.
        if (user == null && group == null) {
            ValidationMessage error = new ValidationMessage();
            String msg = "user and group may not both be null for validator [" + FileOwnershipValidator.class.getCanonicalName() + "]";
            error.setMessage(msg);
            error.setInternalMessage(msg);
            error.setSeverity(ValidationMessageType.error);
            errors.addError(error);
            return;
        }


        // validate all base paths specified.
        for (String basePathProp : basePaths) {

            // Stays null when the path comes from a system property, so the resulting message
            // carries a null target id.
            String path = null;
            Integer id = null;

            // If there's a property defined for the base path, determine and use it.
            Property dirProp = component.findPropertyByName(basePathProp);
            if (dirProp != null) {
                path = dirProp.getValue();
                id = dirProp.getId();

            } else {
                // assume it's a system prop, and validate it.
                path = System.getProperty(basePathProp);
            }

            // If neither a component property nor a system property exists, path is null and new
            // File(null) throws a NullPointerException.
            ValidationMessage msg = validateOwnership(new File(path), id, user, group);
            if (msg != null) {
                errors.addError(msg);
            }
        }
    }

    private ValidationMessage validateOwnership(File basePath, Integer id, String user, String group) {
        ValidationMessage error = null;
        // A missing path yields no message, so nonexistent directories pass this check.
        if (basePath.exists()) {
            String badFile = null;
            if ((badFile = isOwnershipValid(basePath, user, group)) != null) {

                error = new ValidationMessage();

                // The reported text is whatever follows the first colon of the find output, so it
                // begins with a space and includes the user and group.
                String msg = "Invalid ownersihp of file [" + badFile + "].  ";
                msg += "Expected user: [" + (user != null ? user : "ANY") + "] group: [" + (group != null ? group : "ANY") + "]";

                error.setMessage(msg);
                error.setInternalMessage(msg);
                error.setSeverity(ValidationMessageType.error);
                error.setTargetId(id);
            }
        }
        return error;
    }

    /**
     * Usage: the path comes first, then optional "-user name" and "-group name" pairs; a trailing
     * flag without a value throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) {
        FileOwnershipValidator fov = new FileOwnershipValidator();
        for (int i = 1; i < args.length; i++) {

            if (args[i].equalsIgnoreCase("-group")) {
                fov.group = args[++i];
            } else if (args[i].equalsIgnoreCase("-user")) {
                fov.user = args[++i];
            }
        }

        // Throws ArrayIndexOutOfBoundsException when no arguments are given.
        String badPath = fov.isOwnershipValid(new File(args[0]), fov.user, fov.group);
        if (badPath == null) {
            System.out.println("Path conforms to specified user/group configuration");
        } else {
            System.out.println("Path is invalid: " + badPath);
        }
    }

    /**
     * Returns the first file under f whose ownership does not match, or null when everything
     * matches or on Windows.
     */
    private String isOwnershipValid(File f, String user, String group) {

        String badFile = null;

        if (!isWindows()) {
            List<String> cmdList = new ArrayList<String>();
            cmdList.add("find");
            cmdList.add(f.getAbsolutePath());
            // The negated group matches files that fail the user test or the group test, since
            // both tests are ANDed inside the parentheses.
            cmdList.add("!");
            cmdList.add("(");
            if (user != null) {
                cmdList.add("-user");
                cmdList.add(user);
            }
            if (group != null) {
                cmdList.add("-group");
                cmdList.add(group);
            }
            cmdList.add(")");
            cmdList.add("-printf");
            // The marker prefix separates the match from other find output, because stderr is
            // merged into the same stream.
            cmdList.add("ECHOS_FOV_ERROR: %p user: %u group: %g\\n");
            // Stops find at the first mismatch, so at most one marker line is produced.
            cmdList.add("-quit");


            ProcessBuilder pb = new ProcessBuilder();
            pb.redirectErrorStream(true);
            pb.command(cmdList);

            BufferedReader input = null;

            // find and read the results.
            try {
                Process proc = pb.start();

                input = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                String line = null;
                while ((line = input.readLine()) != null) {

                    // only the first offending file is reported.
                    if (line.startsWith("ECHOS_FOV_ERROR")) {
                        // With a limit of 2, a path that contains colons is kept intact up to the
                        // " user:" suffix.
                        badFile = (line.split(":", 2)[1]);
                        break;
                    }
                }

                // A non-zero exit, such as an unreadable subdirectory, is turned into a
                // RuntimeException only when no bad file was found.
                if (proc.waitFor() != 0 && badFile == null) {
                    throwExceptionOnFindError(cmdList, null);
                }

            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throwExceptionOnFindError(cmdList, e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return badFile;
    }

    /**
     * Always throws; the command is echoed space-joined so the message shows exactly what was run.
     */
    private void throwExceptionOnFindError(List<String> cmdList, Throwable t) throws RuntimeException {
        StringBuilder sb = new StringBuilder();
        for (String s : cmdList) {
            sb.append(s).append(' ');
        }
        throw new RuntimeException("Error invoking command: [" + sb.toString() + "]", t);
    }

    /**
     * Despite the name this appends, so each call adds another property name to check.
     */
    public void setBasePath(String s) {
        basePaths.add(s);
    }

    @Override
    public boolean supports(Class<?> clazz) {
        return Component.class.isAssignableFrom(clazz);
    }

    @Override
    public boolean isUiValidator() {
        return false;
    }

    @Override
    public void setAttachmentProvider(AttachmentProvider provider) {
        // NA
    }

    @Override
    public String getName() {
        return FileOwnershipValidator.class.getSimpleName();
    }

    /**
     * Gets the required user.
     * @return user
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the required user.
     * If null, "any" user will be accepted.
     * @param user user
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Gets the required group.
     * @return group
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the required group.
     * If null, "any" group will be accepted.
     * @param group group
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Gets the name of a property that indicates the required user.
     * @return user property
     */
    public String getUserProperty() {
        return userProperty;
    }

    /**
     * Sets the name of a property that indicates the required user.
     * This property will only be used if "user" is not set.
     * @param userProperty user property
     */
    public void setUserProperty(String userProperty) {
        this.userProperty = userProperty;
    }

    /**
     * Gets the name of a property that indicates the required group. 
     * @return group property
     */
    public String getGroupProperty() {
        return groupProperty;
    }

    /**
     * Sets the name of a property that indicates the required group.
     * This property will only be used if "group" is not set.
     * @param groupProperty group property
     */
    public void setGroupProperty(String groupProperty) {
        this.groupProperty = groupProperty;
    }

    private boolean isWindows() {
        // Defaults to "win" when os.name is absent, so an unknown OS skips validation; any name
        // containing "win", such as "Darwin", also counts as Windows.
        return System.getProperty("os.name", "win").toLowerCase().contains("win");
    }
}
