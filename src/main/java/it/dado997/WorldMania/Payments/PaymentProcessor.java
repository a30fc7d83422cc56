/*
 * Balance lookup, deduction and money formatting for a player identified by UUID.
 */
package it.dado997.WorldMania.Payments;

import java.util.UUID;

public interface PaymentProcessor {

    double getBalance(UUID uuid);

    void deduct(UUID uuid, double amount);

    String moneyToString(float money);
}
