/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): a piece of XHTML a tree cell renderer may give instead of a component. The callers
 * give none (they return null), so it holds nothing.
 */
package echopointng.xhtml;

public class XhtmlFragment {
}
