/*
 * Declares no fields or methods, so its instances carry no data.
 */
package prinera.hiq.ru.app.entities;

public class VerifyOtpResponseEntity {
}
