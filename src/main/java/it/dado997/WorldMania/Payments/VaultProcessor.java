/*
 * Answers each payment call by looking up the offline player for the UUID and passing it to the
 * Vault economy given at construction.
 */
package it.dado997.WorldMania.Payments;

import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

/**
 * Payments through the economy registered with Vault.
 */
public class VaultProcessor implements PaymentProcessor {

    private final Economy economy;

    public VaultProcessor(Economy economy) {
        this.economy = economy;
    }

    @Override
    public double getBalance(UUID uuid) {
        return economy.getBalance(Bukkit.getOfflinePlayer(uuid));
    }

    @Override
    public void deduct(UUID uuid, double amount) {
        economy.withdrawPlayer(Bukkit.getOfflinePlayer(uuid), amount);
    }

    @Override
    public String moneyToString(float money) {
        // The float widens to double for Vault's formatter.
        return economy.format(money);
    }
}
