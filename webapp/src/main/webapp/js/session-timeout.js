/*
 * Session timeout warning of the gateway pages: configured from /melnenix/jaxrs/session-timeout-config
 * (timeout, countdown and heartbeat in seconds, and the messages); at the end of the countdown the page signs out.
 */
var SESSION_TIMEOUT = (function($) {
	var cfg = {};
	return {
		// data: {suiteAppUrls: [...], properties: {timeout, countdown, heartbeat}, messages: {message_pre,
		// message_post, message_link}} for the signed-in user
		config: function(data, name) {
			data = data || {};
			cfg = $.extend({}, data.properties, data.messages);
			cfg.suiteAppUrls = data.suiteAppUrls || [];
			cfg.name = name;
		},
		display: function() {
			if (!cfg.timeout) {
				return;
			}
			var box = $('#idletimeout');
			box.html('<span class="timeout-message">' + (cfg.message_pre || '') +
				'<span id="idletimeout-countdown"></span>' + (cfg.message_post || '') + '</span> <a id="idletimeout-resume" href="#">' +
				(cfg.message_link || 'Continue') + '</a>');
			$.idleTimeout(box, '#idletimeout-resume', {
				idleAfter: Math.max(cfg.timeout - (cfg.countdown || 60), 1),
				warningLength: cfg.countdown || 60,
				pollingInterval: cfg.heartbeat || 0,
				keepAliveURL: '/melnenix/jaxrs/session-timeout-config',
				onIdle: function() { $('#idletimeout-countdown').text(cfg.countdown || 60); $(this).show(); },
				onCountdown: function(left) { $('#idletimeout-countdown').text(left); },
				onResume: function() { $(this).hide(); },
				// the application servlet ends the session on a GET with showlogin=true and shows the login
				onTimeout: function() { window.location = window.location.pathname + '?showlogin=true&timeout=true'; }
			});
		}
	};
})(jQuery);
