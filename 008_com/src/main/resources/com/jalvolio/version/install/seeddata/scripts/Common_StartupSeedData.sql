// Seed rows that read the same on every database. PROPERTY rows belong to configuration 1.
INSERT INTO CONFIGURATION (CONFIGURATION_ID, NAME, DEFAULT_CONFIGURATION, ENABLED) VALUES (1, 'Default', 1, 1);
INSERT INTO SITE (SITE_ID, NAME, TYPE) VALUES (1, 'Home', 'HOME');
// The name under which the gateway's running-upload query (BatchJobUtil) reads the definitions.
CREATE VIEW BATCH_UPLOAD_DEFN AS SELECT BATCH_UPLOAD_DEFINITION_ID BATCH_UPLOAD_DEFN_ID, OBJECT_CLASS_NAME OBJ_CLASS_NAME FROM BATCH_UPLOAD_DEFINITION;
