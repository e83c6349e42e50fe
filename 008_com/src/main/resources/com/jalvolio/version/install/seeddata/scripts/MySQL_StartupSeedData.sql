// Seed rows that use MySQL's own functions.
UPDATE CONFIGURATION SET CREATION_DATE = sysdate(), MODIFICATION_DATE = sysdate() WHERE CONFIGURATION_ID = 1;
