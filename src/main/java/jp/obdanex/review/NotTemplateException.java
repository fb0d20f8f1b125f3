package jp.obdanex.review;

/**
 * Thrown by Config for a template that is not one of the three known ones.
 */
class NotTemplateException extends Exception {
}
