/*
 * Session timeout warning of the gateway pages: configured from /melnenix/jaxrs/session-timeout-config
 * (timeout, countdown and heartbeat in seconds, logout URL and messages).
 */
var SESSION_TIMEOUT = (function($) {
	var cfg = {};
	return {
		config: function(data, name) {
			cfg = data || {};
			cfg.name = name;
		},
		display: function() {
			if (!cfg.timeout) {
				return;
			}
			var box = $('#idletimeout');
			box.html('<span class="timeout-message">' + (cfg.warningMessage || 'Your session is about to expire.') +
				' <span id="idletimeout-countdown"></span></span> <a id="idletimeout-resume" href="#">' +
				(cfg.continueMessage || 'Continue') + '</a>');
			$.idleTimeout(box, '#idletimeout-resume', {
				idleAfter: Math.max(cfg.timeout - (cfg.countdown || 60), 1),
				warningLength: cfg.countdown || 60,
				pollingInterval: cfg.heartbeat || 0,
				keepAliveURL: cfg.heartbeatUrl || null,
				onIdle: function() { $(this).show(); },
				onCountdown: function(left) { $('#idletimeout-countdown').text(left); },
				onResume: function() { $(this).hide(); },
				onTimeout: function() { window.location = cfg.logoutUrl || window.location.href; }
			});
		}
	};
})(jQuery);
