package com.roadvitals.data.model

/** Produit de la collection ad_products, tel que l'administration le liste. */
class AdProduct
