package com.ibm.melnenix.audit.services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.tools.Diagnostic;

/**
 * Compile-time validation of the Audit annotation.
 */
@SupportedAnnotationTypes("com.ibm.melnenix.audit.Audit")
public class AuditAnnotationProcessor extends AbstractProcessor {


	private Messager msgLog;

	/**
	 * Process the set of audit methods. This process is straightforward: List
	 * out the parameters from the java code and from the @Audit annotation.
	 * Make sure the parameters in the annotation all refer to parameters in the
	 * java method.
	 */
	@Override
	public boolean process(Set<? extends TypeElement> annotations,
			RoundEnvironment roundEnv) {
		// Set on each round; the log helpers rely on it being assigned before any message.
		msgLog = super.processingEnv.getMessager();

		for (TypeElement te : annotations) {
			for (Element e : roundEnv.getElementsAnnotatedWith(te)) {
				ElementKind kind = e.getKind();
				// Processing continues after this error, so the casts to ExecutableElement below
				// can fail for a non-method.
				if (kind != ElementKind.METHOD) {
					logErrorMessage(e, "Audit annotation only applicable for methods.");
				}

				String loggerName = null;
				String nesting = null;
				Object loggerLevel = null;

				/* Determine the context */
				for (AnnotationMirror mirror : e.getAnnotationMirrors()) {
					// Only explicitly set attributes appear here; annotation defaults are not
					// seen, so an unset nesting or loggerName stays null.
					for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> v : mirror
							.getElementValues().entrySet()) {
						String annotationParameterName = v.getKey()
								.getSimpleName().toString();

						if ("parameters".equals(annotationParameterName)) {
							validateParameters((ExecutableElement) e, v
									.getValue());
						} else if ("parameterKeys".equals(annotationParameterName)) {
							validateParameterNames((ExecutableElement) e, v
									.getValue());
						} else if ("loggerName".equals(annotationParameterName)) {
							loggerName = (String) v.getValue().getValue();
						} else if ("loggerLevel".equals(annotationParameterName)) {
							loggerLevel = v.getValue().getValue(); // Can't
							// determine
							// the
							// type.
						} else if ("nesting".equals(annotationParameterName)) {
							// Enum values arrive as their constant name via toString, e.g.
							// "LOGGER_CONTROLLED".
							nesting = v.getValue().getValue().toString();
						}
					}
				}

				validateLoggerConfiguration(e, nesting, loggerName, loggerLevel);
			}
		}
		// Claims the Audit annotation so no other processor handles it.
		return true;
	}

	/**
	 * The logger parameters need to agree.  This will make sure that there are no obvious issues with the config.
	 * @param e
	 * @param nesting
	 * @param loggerName
	 * @param loggerLevel
	 */
	private void validateLoggerConfiguration(Element e, String nesting,
			String loggerName, Object loggerLevel) {
		// An empty name counts as missing here but not in the loggerLevel check below.
		if ("LOGGER_CONTROLLED".equals(nesting)
				&& (loggerName == null || "".equals(loggerName))) {
			logErrorMessage(e,
					"When using LOGGER_CONTROLLED auditing, a loggerName must be specified");
		}

		if ((loggerLevel != null) && (loggerName == null)) {
			logErrorMessage(e,
					"Provided logger level, but no associated loggerName");
		}

		// Ensure logger name doesn't have any spaces.
		// Sure, there are other things we can check, but this one should be enough.
		if ((loggerName != null) && (loggerName.matches(".*\\s.*"))) {
			logWarningMessage(e, "Logger name contains spaces");
		}

	}

	/**
	 * If they gave us parameter names, they should be unique.
	 * @param e
	 * @param v
	 */
	private void validateParameterNames(ExecutableElement e, AnnotationValue v) {
		Set<String> parameterNamesSet = new HashSet<String>();
		List<AnnotationValue> values = (List<AnnotationValue>)v.getValue();
		for (AnnotationValue value : values){
			String valStr = (String) value.getValue();
			// Each repeat is reported, e.g. ["a","a","a"] gives two errors.
			if (parameterNamesSet.contains(valStr)){
				logErrorMessage(e,"Duplicate parameter name ["+valStr+"]");				
			}
			parameterNamesSet.add(valStr);
		}
	}

	/**
	 * Ensure that all the parameters mentioned actually exist.
	 * @param e
	 * @param v
	 */
	private void validateParameters(ExecutableElement e, AnnotationValue v) {
		List<String> annotationParametersList = new ArrayList<String>();
		// Annotation arrays arrive as a list of AnnotationValue, each wrapping a String.
		for (AnnotationValue value : ((List<AnnotationValue>) v.getValue())) {
			annotationParametersList.add((String) value.getValue());
		}

		List<? extends VariableElement> methodParametersList = e
				.getParameters();
		Set<String> methodParameters = new HashSet<String>();
		for (VariableElement ve : methodParametersList) {
			String name = ve.getSimpleName().toString();
			methodParameters.add(name);
		}

		// Example: annotation ["id","x"], method (String id) reports "[x]". Mutating the list is
		// fine because it is a local copy.
		if (!methodParameters.containsAll(annotationParametersList)) {
			annotationParametersList.removeAll(methodParameters);
			String missingParams = Arrays.toString(annotationParametersList
					.toArray(new String[0]));
			logErrorMessage(e,
					"Annotation refers to missing parameter name(s) "
							+ missingParams);
		}
	}

	@Override
	public SourceVersion getSupportedSourceVersion() {
		// Avoids the compiler warning that this processor supports an older source level.
		return SourceVersion.latestSupported();
	}

	private void logWarningMessage(Element e, String warn) {
		logMessage(Diagnostic.Kind.WARNING, e, warn);
	}

	private void logErrorMessage(Element e, String err) {
		logMessage(Diagnostic.Kind.ERROR, e, err);
	}

	private void logMessage(Diagnostic.Kind kind, Element e, String err) {
		String msg;
		if (e instanceof ExecutableElement) {
			ExecutableElement ee = (ExecutableElement) e;

			VariableElement[] parameters = ee.getParameters().toArray(
					new VariableElement[0]);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < parameters.length; i++) {
				VariableElement ve = parameters[i];
				sb.append(ve.asType().toString() + " " + ve.getSimpleName());
				if (i + 1 < parameters.length) {
					sb.append(", ");
				}
			}

			// Assumes the enclosing element is a type, which holds for methods.
			msg = ((TypeElement) e.getEnclosingElement()).getQualifiedName()
					+ "." + e.getSimpleName() + "(" + sb.toString() + "): "
					+ err;
		} else {
			msg = ((TypeElement) e.getEnclosingElement()).getQualifiedName()
					+ "." + e.getSimpleName() + ": " + err;
		}

		msgLog.printMessage(kind, msg);
	}

}
