package com.ibm.melnenix.softlayer.serializer;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.PrettyPrinter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.BasicClassIntrospector;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;

/**
 * Holds one shared instance with two mappers: one for writing request parameters and one for
 * reading responses.
 */
public class SoftLayerSerializer {
	
	private static final SoftLayerSerializer factory;
	
	static {
		factory = new SoftLayerSerializer();
	}
	
	public final ObjectMapper serializer;
	public final ObjectMapper deserializer;
	public final PrettyPrinter p;
	
	private SoftLayerSerializer() {
		p = new DefaultPrettyPrinter();
		serializer = new ObjectMapper();
		// Auto-close is turned off so that writing or reading leaves the caller's stream open. The
		// caller still owns and must close it.
		serializer.getFactory().disable(JsonGenerator.Feature.AUTO_CLOSE_TARGET);
		serializer.getFactory().disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);
		// Only fields are mapped, at any visibility. Getters, setters and other accessors are
		// ignored in both directions.
		serializer.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
		serializer.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		// The copy is taken before the module is registered, so the complexType mix-ins affect
		// only writing and never reading.
		deserializer = serializer.copy();
		// Jackson 2.6 caches class annotations in one introspector that all mappers share, keyed
		// without the mix-ins, so the writer gets an introspector of its own.
		serializer.setConfig(serializer.getSerializationConfig().with(new BasicClassIntrospector()));
		serializer.registerModule(new SoftLayerComplexTypeHandlerModule());
	}

	public static <T> T deserialize(String s, Class<T> expectedType) throws IOException, ClassNotFoundException {
		return factory.deserializeImpl(s, expectedType);
	}
	
	private <T> T deserializeImpl(String s, Class<T> expectedType) throws IOException, ClassNotFoundException {
		// A Void result returns null without looking at s.
		if (Void.class.equals(expectedType)) {
			return null;
		}
		JavaType t = null;
		if (expectedType.isArray()) {
			JavaType componentType = SimpleType.construct(expectedType.getComponentType());
			t = ArrayType.construct(componentType, null, null);
			// A single element that is not already an array is wrapped so it still reads as one.
			// For example, {"id":1} becomes [{"id":1}]; null stays null.
			s = s.trim();
			if (!s.startsWith("[") && !"null".equals(s)) {
				s = "[" + s+ "]";
			}
		} else {
			t = SimpleType.construct(expectedType);
		}
		return deserializer.reader(t).<T>readValue(new StringReader(s));
	}
		
	public static void serialize(Object[] data, OutputStream out, boolean pretty) throws IOException {
		factory.serializeImpl(data, out, pretty);
	}
	
	public static void serialize(Object[] data, OutputStream out) throws IOException {
		factory.serializeImpl(data, out, false);
	}

	private void serializeImpl(Object[] data, OutputStream out, boolean pretty) throws IOException {
		SoftLayerDataEnvelope env = new SoftLayerDataEnvelope(data);
		try {
			// With two or more datatype objects (createObjects, editObjects), the parameters array
			// is nested inside one more array. For example, {"parameters":[a,b]} becomes
			// {"parameters":[[a,b]]}. A plain value among them, as createObject's extra parameters,
			// keeps each parameter in its own place. This relies on the envelope being the outer
			// object, so its first '[' opens the parameters array and its last ']' closes it.
			if (data != null && data.length >= 2 && allComplex(data)) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				serializer.writer(pretty ? p : null).writeValue(baos, env);
				StringBuilder jsonBuilder = new StringBuilder(baos.toString("UTF-8"));
				
				// nest the parameter list inside an additional array
				int firstBracketIdx = jsonBuilder.indexOf("[");
				jsonBuilder.insert(firstBracketIdx, "[");
				
				int lastBracketIdx = jsonBuilder.lastIndexOf("]");
				jsonBuilder.insert(lastBracketIdx, "]");
				
				// The output is re-encoded as UTF-8 to match the charset used to decode the buffer
				// above.
				byte[] jsonBytes = jsonBuilder.toString().getBytes("UTF-8");
				out.write(jsonBytes);
				out.flush();
			} else {
				// Zero or one parameter, or null data, is streamed straight to out without
				// nesting.
				serializer.writer(pretty ? p : null).writeValue(out, env);				
			}
		} catch (JsonGenerationException e) {
			// Jackson failures are rethrown as plain IOException, so callers need to handle only
			// that type.
			throw new IOException("Error generating JSON.", e);
		} catch (JsonMappingException e) {
			throw new IOException("Error mapping JSON.", e);
		}
	}

	private static boolean allComplex(Object[] data) {
		for (Object o : data) {
			if (o == null || !isDatatype(o)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True for an object of the library's datatype package, or an array of them.
	 */
	public static boolean isDatatype(Object o) {
		return o.getClass().getCanonicalName().startsWith("com.ibm.melnenix.softlayer.datatype");
	}

	public static class SoftLayerComplexTypeHandlerModule extends SimpleModule {
		private static final long serialVersionUID = -148652877681511363L;
		public SoftLayerComplexTypeHandlerModule() {
			super(SoftLayerComplexTypeHandlerModule.class.getSimpleName());
		}
		public void setupModule(Module.SetupContext context) {
			BufferedReader input = null;
			try {
				// The resource lists simple class names under the datatype package, one per line.
				// Lines starting with '#' are skipped.
				input = new BufferedReader(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream("com.ibm.melnenix.softlayer.datatype".replace('.', '/') + "/softlayer_complex_datatypes.dat")));
				String line = null;
				while ((line = input.readLine()) != null) {
					if (!line.startsWith("#")) {
						Class<?> clazz = Class.forName("com.ibm.melnenix.softlayer.datatype." + line.trim());
						context.setMixInAnnotations(clazz, MixIn.class);
					}
				}
			} catch (Exception e) {
				// A missing resource or an unknown class name aborts module setup and fails the
				// whole serializer.
				throw new RuntimeException("Error reading complex type data!",e);
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException ignore) {
						
					}
				}
			}
		}
		/**
		 * Every listed type is written with a complexType property naming its class. Null fields
		 * are left out, and the two cache fields are never written.
		 */
		@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="complexType")
		@JsonInclude(JsonInclude.Include.NON_NULL)
		private abstract class MixIn {
			@JsonIgnore
			private Object __equalsCalc;
			@JsonIgnore
			private boolean __hashCodeCalc;
		}
	}
	
	private static final class SoftLayerDataEnvelope {
		
		@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="complexType")
		final Object[] parameters;
		
		public SoftLayerDataEnvelope(Object[] data) {
			this.parameters = data;
		}
	}
	
	/**
	 * Cloning is refused so the single shared instance stays the only one.
	 */
	@Override
	public Object clone() {
		throw new UnsupportedOperationException("Clone not supported!");
	}
	
}
