// Widgets for article pages: fills each [data-o4c-widget] element with its title.
(function () {
  document.querySelectorAll('[data-o4c-widget]').forEach(function (el) {
    el.textContent = el.getAttribute('data-title') || el.getAttribute('data-o4c-widget');
  });
})();
