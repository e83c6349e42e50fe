/*
 * Part of the stand-in for EchoPointNG's JavaScriptEval command: runs each script the server sends.
 */
EchoPointNGJavaScriptEval = {
    MessageProcessor: {
        process: function(messagePartElement) {
            for (var i = 0; i < messagePartElement.childNodes.length; ++i) {
                var directive = messagePartElement.childNodes[i];
                if (directive.nodeType == 1 && directive.tagName == "eval" && directive.firstChild) {
                    eval(directive.firstChild.nodeValue);
                }
            }
        }
    }
};
