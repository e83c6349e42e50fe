/*
 * Idle timeout on top of jquery.idle-timer: after the idle time a warning with a countdown is shown; the
 * countdown ends in onTimeout, activity before then in onResume. A keep-alive URL is polled while the user works.
 */
(function($) {
	$.idleTimeout = function(warning, resume, options) {
		var opts = $.extend({idleAfter: 600, pollingInterval: 60, keepAliveURL: null, warningLength: 30,
			onTimeout: $.noop, onIdle: $.noop, onCountdown: $.noop, onResume: $.noop}, options);
		var countdown, remaining, polling;
		function stopCountdown() { if (countdown) { clearInterval(countdown); countdown = null; } }
		function keepAlive() { if (opts.keepAliveURL) { $.ajax({url: opts.keepAliveURL, cache: false}); } }
		$(document).bind('idle.idleTimer', function() {
			remaining = opts.warningLength;
			opts.onIdle.call(warning);
			countdown = setInterval(function() {
				remaining--;
				if (remaining <= 0) { stopCountdown(); opts.onTimeout.call(warning); }
				else { opts.onCountdown.call(warning, remaining); }
			}, 1000);
		});
		$(resume).live('click', function(e) {
			e.preventDefault();
			stopCountdown();
			keepAlive();
			opts.onResume.call(warning);
		});
		if (opts.pollingInterval > 0) { polling = setInterval(keepAlive, opts.pollingInterval * 1000); }
		$.idleTimer(opts.idleAfter * 1000);
	};
})(jQuery);
