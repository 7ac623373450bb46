package app.maintenance3

/**
 * Brouillon du formulaire d'entretien que le view model garde entre deux saisies.
 */
class MaintenanceFormData
